package d.w.a.a.a.c;

/**
 * Answer to a runtime permission request: a() when every permission is granted, b(...) with the
 * denied ones, c(...) with those the user chose never to be asked about again, a(...) when the
 * request was cancelled.
 */
public interface b_2 {
    void a();

    void a(String... permissions);

    void b(String... permissions);

    void c(String... permissions);
}
