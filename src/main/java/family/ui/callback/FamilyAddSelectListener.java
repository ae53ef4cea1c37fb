package family.ui.callback;

import com.belvara.iot.presentation.ui.family.FamilyAddActivity;

import j.a.a.f.a_2;

public class FamilyAddSelectListener implements j.a.a.h.c_2.d_2 {

    public FamilyAddSelectListener(FamilyAddActivity activity) {

    }

    /**
     * Selections reported by this picker are received and do nothing.
     */
    @Override
    public void a(j.a.a.h.c_2 picker, int[] oldSelectedIndices, a_2[] newSelectedItems) {

    }
}
