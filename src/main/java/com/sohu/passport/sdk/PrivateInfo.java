/*
 * Value object holding version, model and user-agent strings. The constructor and each setter
 * reject null through Objects.requireNonNull, so the fields stay non-null. equals, hashCode and
 * toString are all built from the three fields.
 */
package com.sohu.passport.sdk;

import java.util.Objects;

import lombok.NonNull;

public class PrivateInfo {
    @NonNull
    private String version;
    @NonNull
    private String model;
    @NonNull
    private String userAgent;

    /**
     * All three checks run before any assignment, so a null argument throws NullPointerException
     * with its message and no object is created.
     */
    public PrivateInfo(@NonNull String version, @NonNull String model, @NonNull String userAgent) {
        Objects.requireNonNull(version, "Version is marked non-null but is null");
        Objects.requireNonNull(model, "Model is marked non-null but is null");
        Objects.requireNonNull(userAgent, "UserAgent is marked non-null but is null");
        this.version = version;
        this.model = model;
        this.userAgent = userAgent;
    }

    /**
     * equals calls this on the other object, so a subclass that narrows canEqual can refuse to
     * equal a plain PrivateInfo, which keeps equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof PrivateInfo;
    }

    @NonNull
    public String getModel() {
        return model;
    }

    @NonNull
    public String getUserAgent() {
        return userAgent;
    }

    @NonNull
    public String getVersion() {
        return version;
    }

    public void setModel(@NonNull String model) {
        Objects.requireNonNull(model, "Model is marked non-null but is null");
        this.model = model;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrivateInfo)) {
            return false;
        }
        PrivateInfo other = (PrivateInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisVersion = getVersion();
        String otherVersion = other.getVersion();
        // The shown constructor and setters reject null, so the null branches cannot be reached
        // through them; each field is compared with String.equals.
        if (thisVersion == null ? otherVersion != null : !thisVersion.equals(otherVersion)) {
            return false;
        }
        String thisModel = getModel();
        String otherModel = other.getModel();
        if (thisModel == null ? otherModel != null : !thisModel.equals(otherModel)) {
            return false;
        }
        String thisUserAgent = getUserAgent();
        String otherUserAgent = other.getUserAgent();
        if (thisUserAgent == null ? otherUserAgent != null : !thisUserAgent.equals(otherUserAgent)) {
            return false;
        }
        return true;
    }

    public void setUserAgent(@NonNull String userAgent) {
        Objects.requireNonNull(userAgent, "UserAgent is marked non-null but is null");
        this.userAgent = userAgent;
    }

    public void setVersion(@NonNull String version) {
        Objects.requireNonNull(version, "Version is marked non-null but is null");
        this.version = version;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String thisVersion = getVersion();
        // The hash uses multiplier 59 and 43 for null; for example, version "1", model "a" and
        // userAgent "b" give 1*59+49=108, then 108*59+97=6469, then 6469*59+98=381769.
        result = result * 59 + (thisVersion == null ? 43 : thisVersion.hashCode());
        String thisModel = getModel();
        result = result * 59 + (thisModel == null ? 43 : thisModel.hashCode());
        String thisUserAgent = getUserAgent();
        return result * 59 + (thisUserAgent == null ? 43 : thisUserAgent.hashCode());
    }

    @Override
    public String toString() {
        // Includes the full model and user agent, so anything that logs this object logs those
        // values too.
        return "PrivateInfo(Version=" + getVersion() + ", Model=" + getModel() + ", UserAgent=" + getUserAgent() + ")";
    }
}
