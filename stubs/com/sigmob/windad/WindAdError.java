// Stand-in for the Sigmob ad SDK (com.sigmob.windad): why a load or a play failed.
package com.sigmob.windad;

public enum WindAdError {
    /** The stand-in's answer: there is no ad. */
    NO_AD
}
