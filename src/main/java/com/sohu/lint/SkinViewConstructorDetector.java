/*
 * Reports as an error each constructor call whose class has android.view.View in its collected
 * superclass chain and at least one collected interface, none of them SkinCompatSupportable,
 * unless a SkinIgnore annotation covers the call. The UAST handler resolves the constructed class,
 * and collectSupertypes walks up the chain to fill the superTypes and interfaceTypes lists. The
 * handler then scans both lists. The lists are detector fields shared by every visit and cleared
 * at the start of each constructor call, so a scan only sees the class being checked.
 */
package com.sohu.lint;

import com.android.tools.lint.client.api.UElementHandler;
import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.JavaContext;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UCallExpression;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UMethod;
import org.jetbrains.uast.UReferenceExpression;
import org.jetbrains.uast.UVariable;
import org.jetbrains.uast.UastUtils;
import org.jetbrains.uast.util.UastExpressionUtils;

public class SkinViewConstructorDetector extends Detector implements Detector.UastScanner {
    private static final String TAG = "SkinViewConstructorDetector";
    private static final String BRIEF = "不允许直接调用构造器函数";
    private static final String EXPLANATION = "继承android.view.View的类同时要实现SkinCompatSupportable接口才能调用构造器函数（换肤框架封装的类）";
    private static final int PRIORITY = 8;
    private static final String VIEW_CLASS_NAME = "android.view.View";
    /**
     * Matched by exact canonical text against the interfaces listed directly in implements clauses
     * along the chain, so an interface that only extends it does not count.
     */
    private static final String SKIN_INTERFACE_NAME = "skin.support.widget.SkinCompatSupportable";
    /**
     * Looked for on the variable, the method and every enclosing class that contain the call.
     */
    private static final String SKIN_IGNORE_ANNOTATION = "com.sohu.lint.annotation.SkinIgnore";
    public static final Issue ISSUE = Issue.create("SkinViewConstructorDetector",
            BRIEF,
            EXPLANATION,
            Category.SECURITY,
            8,
            Severity.ERROR,
            new Implementation(SkinViewConstructorDetector.class, Scope.JAVA_FILE_SCOPE));
    private ArrayList<PsiClassType> superTypes = new ArrayList<>();
    private ArrayList<PsiClassType> interfaceTypes = new ArrayList<>();

    private boolean isSkinIgnored(UElement uElement) {
        UVariable containingUVariable = UastUtils.getContainingUVariable(uElement);
        if (containingUVariable != null) {
            for (PsiAnnotation psiAnnotation : containingUVariable.getPsi().getAnnotations()) {
                if (SKIN_IGNORE_ANNOTATION.equals(psiAnnotation.getQualifiedName())) {
                    return true;
                }
            }
        }
        UMethod containingUMethod = UastUtils.getContainingUMethod(uElement);
        if (containingUMethod != null) {
            for (PsiAnnotation psiAnnotation : containingUMethod.getPsi().getAnnotations()) {
                if (SKIN_IGNORE_ANNOTATION.equals(psiAnnotation.getQualifiedName())) {
                    return true;
                }
            }
        }
        return isInIgnoredClass(uElement);
    }

    // Walks up the superclass chain, collecting every extended and implemented type
    private void collectSupertypes(PsiClassType[] extendsTypes, PsiClassType[] implementsTypes) {
        this.superTypes.addAll(Arrays.asList(extendsTypes));
        this.interfaceTypes.addAll(Arrays.asList(implementsTypes));
        // Only the first extends type is followed, which for a class is its sole superclass.
        // Recursion stops at an empty extends list, or when resolve returns null because the class
        // cannot be found. For MyView extends TextView, superTypes receives TextView, then View,
        // then whatever View extends.
        if (extendsTypes.length > 0) {
            PsiClass superClass = extendsTypes[0].resolve();
            if (superClass != null) {
                collectSupertypes(superClass.getExtendsListTypes(), superClass.getImplementsListTypes());
            }
        }
    }

    /**
     * Looks at the nearest containing class, then recurses from that class to reach the next
     * enclosing one, and returns false once no class contains it.
     */
    private boolean isInIgnoredClass(UElement uElement) {
        UClass containingUClass = UastUtils.getContainingUClass(uElement);
        if (containingUClass == null) {
            return false;
        }
        for (PsiAnnotation psiAnnotation : containingUClass.getPsi().getAnnotations()) {
            if (SKIN_IGNORE_ANNOTATION.equals(psiAnnotation.getQualifiedName())) {
                return true;
            }
        }
        return isInIgnoredClass(containingUClass);
    }

    @Nullable
    @Override // com.android.tools.lint.detector.api.Detector.UastScanner
    public List<Class<? extends UElement>> getApplicableUastTypes() {
        // Every call expression is delivered here, and constructor calls are picked out inside the
        // handler.
        return Collections.singletonList(UCallExpression.class);
    }

    @Nullable
    @Override // com.android.tools.lint.detector.api.Detector.UastScanner
    public UElementHandler createUastHandler(@NotNull JavaContext context) {
        return new UElementHandler() {
            @Override // com.android.tools.lint.client.api.UElementHandler
            public void visitCallExpression(@NotNull UCallExpression uCallExpression) {
                if (UastExpressionUtils.isConstructorCall(uCallExpression)) {
                    // The lists persist across visits, so they must be emptied before collecting
                    // for this class.
                    SkinViewConstructorDetector.this.superTypes.clear();
                    SkinViewConstructorDetector.this.interfaceTypes.clear();
                    UReferenceExpression classReference = uCallExpression.getClassReference();
                    if (classReference != null) {
                        String qualifiedName = UastUtils.getQualifiedName(classReference);
                        if (!TextUtils.isEmpty(qualifiedName)) {
                            // A class that cannot be resolved yields null, and the call is not
                            // reported.
                            PsiClass psiClass = context.getEvaluator().findClass(qualifiedName);
                            if (psiClass != null) {
                                PsiClassType[] extendsListTypes = psiClass.getExtendsListTypes();
                                PsiClassType[] implementsListTypes = psiClass.getImplementsListTypes();
                                SkinViewConstructorDetector.this.collectSupertypes(extendsListTypes, implementsListTypes);
                                // With no extends types at all there is nothing to compare with
                                // View.
                                if (SkinViewConstructorDetector.this.superTypes.size() <= 0) {
                                    return;
                                }
                                for (int i = 0; i < SkinViewConstructorDetector.this.superTypes.size(); i++) {
                                    // Only the constructed class's ancestors are in superTypes,
                                    // not the class itself. So new View(ctx) is not matched, while
                                    // new MyView(ctx) with MyView extends View is. An empty
                                    // interfaceTypes skips the check, so such a call is never
                                    // reported.
                                    if (SkinViewConstructorDetector.VIEW_CLASS_NAME.equals(((PsiClassType) SkinViewConstructorDetector.this.superTypes.get(i)).getCanonicalText()) && SkinViewConstructorDetector.this.interfaceTypes.size() > 0) {
                                        boolean implementsSkin = false;
                                        int j = 0;
                                        // Linear search that stops at the first
                                        // SkinCompatSupportable entry.
                                        while (true) {
                                            if (j < SkinViewConstructorDetector.this.interfaceTypes.size()) {
                                                if (SkinViewConstructorDetector.SKIN_INTERFACE_NAME.equals(((PsiClassType) SkinViewConstructorDetector.this.interfaceTypes.get(j)).getCanonicalText())) {
                                                    implementsSkin = true;
                                                    break;
                                                }
                                                j++;
                                            } else {
                                                break;
                                            }
                                        }
                                        // Ignore annotations are looked up only after the
                                        // interface test fails, and the return ends the visit
                                        // after one report per call.
                                        if (!implementsSkin && !SkinViewConstructorDetector.this.isSkinIgnored(uCallExpression)) {
                                            context.report(SkinViewConstructorDetector.ISSUE, uCallExpression, context.getLocation(uCallExpression), SkinViewConstructorDetector.EXPLANATION);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }
}
