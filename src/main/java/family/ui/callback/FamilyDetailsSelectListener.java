package family.ui.callback;

import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;

import j.a.a.f.a_2;

public class FamilyDetailsSelectListener implements j.a.a.h.c_2.d_2 {

    public FamilyDetailsSelectListener(FamilyDetailsActivity activity) {

    }

    /**
     * Selections reported by this picker are received and do nothing.
     */
    @Override
    public void a(j.a.a.h.c_2 picker, int[] oldSelectedIndices, a_2[] newSelectedItems) {

    }
}
