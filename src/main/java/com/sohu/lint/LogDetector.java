/*
 * Reports as an error every call whose method is named v, d, i, w or e and is declared in
 * android.util.Log, with a message pointing to LogUtil. Lint pre-filters calls by the names from
 * getApplicableMethodNames, then passes each match to visitMethod, which confirms the declaring
 * class.
 */
package com.sohu.lint;

import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.JavaContext;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;
import com.intellij.psi.PsiMethod;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.uast.UCallExpression;

public class LogDetector extends Detector implements Detector.UastScanner {
    private static final String TAG = "LogDetector";
    private static final String BRIEF = "不许使用android.util.Log";
    private static final String EXPLANATION = "请使用工具类LogUtil";
    /**
     * Issue priority on lint's scale of 1 to 10.
     */
    private static final int PRIORITY = 8;
    private static final String LOG_CLASS_NAME = "android.util.Log";
    public static final Issue ISSUE = Issue.create(
            "LogDetector",
            BRIEF,
            EXPLANATION,
            Category.SECURITY,
            PRIORITY,
            Severity.ERROR,
            new Implementation(LogDetector.class, Scope.JAVA_FILE_SCOPE, Scope.ALL_RESOURCES_SCOPE));

    @Override
    public List<String> getApplicableMethodNames() {
        return Arrays.asList(new String[]{"v", "d", "i", "w", "e"});
    }

    /**
     * The class check drops methods with the same name in other classes, so a call to some other
     * class's e() is not reported.
     */
    public void visitMethod(JavaContext context, UCallExpression uCallExpression, PsiMethod psiMethod) {
        if (context.getEvaluator().isMemberInClass(psiMethod, "android.util.Log")) {
            context.report(ISSUE, uCallExpression, context.getLocation(uCallExpression), EXPLANATION);
        }
    }
}
