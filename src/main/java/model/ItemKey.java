/*
 * Pairs a string key with an integer index, and identifies instances by key alone.
 */
package model;

public class ItemKey {
    public String key;
    public int index = 0;

    public int getIndex() {
        return this.index;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Only the key is compared, so keys "a"/1 and "a"/2 are equal; hashCode also uses the key
     * alone, keeping the two consistent.
     */
    public boolean equals(Object o) {
        boolean equal = false;
        if(this == o) {
            equal = true;
        } else if(o != null && ItemKey.class == o.getClass()) {
            ItemKey other = (ItemKey)o;
            // A null key on this instance throws NullPointerException here and in hashCode.
            if(!this.key.equals(other.key)) {
                return equal;
            }

            equal = true;
        }

        return equal;
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ItemKey(String key, int index) {
        this.key = key;
        this.index = index;
    }

    public ItemKey() {
    }
}
