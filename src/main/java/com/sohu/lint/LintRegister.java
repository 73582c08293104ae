/*
 * Registers the four custom issues in this package with lint. Each issue's Implementation names
 * the detector class that lint instantiates to check it.
 */
package com.sohu.lint;

import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.detector.api.Issue;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LintRegister extends IssueRegistry {

    @NotNull
    @Override
    public List<Issue> getIssues() {
        return Arrays.asList(LogDetector.ISSUE, ThreadDetector.ISSUE, SkinViewConstructorDetector.ISSUE, SkinResourceDetector.ISSUE);
    }
}
