package a.d.i.k;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.view.ViewGroup;

/**
 * The support library's ViewDragHelper under the name the code uses: drags a child of a parent
 * view and settles it at a place, asking a c_2 callback what may move and where.
 */
public class r {

    public final ViewDragHelper helper;

    private r(ViewDragHelper helper) {
        this.helper = helper;
    }

    public static r a(ViewGroup parent, c_2 callback) {
        return new r(ViewDragHelper.create(parent, callback));
    }

    /** Animates the released child to (left, top); true while it still moves. */
    public boolean b(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }

    /** ViewDragHelper.Callback with the short names the code overrides. */
    public abstract static class c_2 extends ViewDragHelper.Callback {

        /** Whether the child may be captured by this pointer. */
        public abstract boolean b(View child, int pointerId);

        /** The child was captured. */
        public void a(View capturedChild, int pointerId) {
        }

        public int a(View child) {
            return 0;
        }

        public int b(View child) {
            return 0;
        }

        public int a(View child, int left, int dx) {
            return 0;
        }

        public int b(View child, int top, int dy) {
            return 0;
        }

        /** The child was let go. */
        public void a(View releasedChild, float xvel, float yvel) {
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return b(child, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            a(capturedChild, activePointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return a(child);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return b(child);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return a(child, left, dx);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return b(child, top, dy);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            a(releasedChild, xvel, yvel);
        }
    }
}
