/*
 * Wraps an AlbumBean as either a header row or an item row of a sectioned list, adding an isMore
 * flag and a header position to the library's SectionEntity.
 */
package com.belvara.iot.bean.sound;

import com.quavador.dca.entity.child.AlbumBean;
import com.chad.library.adapter.base.entity.SectionEntity;

public class AlbumSection extends SectionEntity<AlbumBean> {

    public boolean isMore;
    public int headerPos = 0;

    public AlbumSection(boolean isHeader, String header, boolean isMore, int headerPos) {
        super(isHeader, header);
        this.isMore = isMore;
        this.headerPos = headerPos;
    }

    /**
     * Item rows keep isMore false and headerPos 0; only the header constructor sets them.
     */
    public AlbumSection(AlbumBean t) {
        super(t);
    }

    public int getHeaderPos() {
        return headerPos;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setHeaderPos(int headerPos) {
        this.headerPos = headerPos;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
