/*
 * Stand-in for the IndexBar library's (com.mcxtzhang indexlib, not served) item of an indexed list,
 * under the name the code uses: the text it is sorted by (getTarget), its pinyin and its index letter.
 */
package d.q.a.a.a;

public abstract class b_2 {
    public String baseIndexTag;
    public String baseIndexPinyin;

    /** The text the item is indexed by. */
    public abstract String getTarget();

    /** Whether the target needs turning into pinyin to be indexed. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** Whether the item's group shows a floating header. */
    public boolean isShowSuspension() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public b_2 setBaseIndexTag(String tag) {
        baseIndexTag = tag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public b_2 setBaseIndexPinyin(String pinyin) {
        baseIndexPinyin = pinyin;
        return this;
    }
}
