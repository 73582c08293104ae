/*
 * Pairs a name with an int code for use as a key, where identity rests on the name alone.
 */
package sdk.setup.model;

public class ItemKey {

    public int code = 0;
    public String name;

    public ItemKey() {

    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Only exact ItemKey instances compare and code is ignored, so ("a",1) and ("a",2) are
        // equal; name must be non-null here and in hashCode.
        if (ItemKey.class == obj.getClass()) {
            ItemKey itemKey = (ItemKey) obj;
            return name.equals(itemKey.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ItemKey(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
