/*
 * Reports as an error every call to getColor or getDrawable declared in
 * android.content.res.Resources, telling the developer to go through InfoNewsSkinManager instead.
 * The method names select candidate calls, and visitMethod confirms the declaring class.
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

public class SkinResourceDetector extends Detector implements Detector.UastScanner {
    private static final String TAG = "SkinResourceDetector";
    private static final String BRIEF = "不允许直接调用Resource.getColor(),Resource.getDrawable()";
    private static final String EXPLANATION = "请使用皮肤管理类 InfoNewsSkinManager";
    private static final int PRIORITY = 8;
    private static final String RESOURCES_CLASS_NAME = "android.content.res.Resources";
    public static final Issue ISSUE = Issue.create("SkinResourceDetector",
            BRIEF,
            EXPLANATION,
            Category.SECURITY,
            8,
            Severity.ERROR,
            new Implementation(SkinResourceDetector.class, Scope.JAVA_FILE_SCOPE, Scope.ALL_RESOURCES_SCOPE));

    @Override // com.android.tools.lint.detector.api.Detector.UastScanner
    public List<String> getApplicableMethodNames() {
        // Only these two names reach visitMethod, so other Resources getters such as getString are
        // never checked.
        return Arrays.asList("getColor", "getDrawable");
    }

    @Override // com.android.tools.lint.detector.api.Detector.UastScanner
    public void visitMethod(JavaContext context, UCallExpression node, PsiMethod method) {
        // Calls with the same names declared in other classes, such as Context.getColor, fail this
        // check and go unreported.
        if (context.getEvaluator().isMemberInClass(method, "android.content.res.Resources")) {
            context.report(ISSUE, node, context.getLocation(node), EXPLANATION);
        }
    }
}
