/*
 * Holds one shared log tag string for the third-party event classes.
 */
package analytics.event.third;

public class EventTags {
    public static final String tag = "EXAMPLESDK:ThirdEvent";
}
