/*
 * Holds three independent string slots with plain getters and setters; TrackingEntity keeps one as
 * its extras.
 */
package sdk.setup.model;

/**
 * ValueTriple 三个值
 */
public class ValueTriple {
    /**
     * All three slots start null until set.
     */
    public String first;
    public String second;
    public String third;
    public String getThird() {
        return third;
    }
    public String getSecond() {
        return second;
    }
    public String getFirst() {
        return first;
    }
    public void setThird(String third) {
        this.third = third;
    }
    public void setSecond(String second) {
        this.second = second;
    }
    public void setFirst(String first) {
        this.first = first;
    }
}
