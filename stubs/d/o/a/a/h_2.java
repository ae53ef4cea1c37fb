/*
 * Stand-in for the PictureSelector library's animations (not served), under the name the callers use.
 */
package d.o.a.a;

public class h_2 {
    public static final int slide_bottom_in = com.kunluiot.app.R.anim.slide_bottom_in;
}
