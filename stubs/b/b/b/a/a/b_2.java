/* Stand-in for the ads SDK's banner listener (the ad service is not rebuilt). */
package b.b.b.a.a;

public interface b_2 {

    /** The ad was closed. */
    void a();

    /** The ad failed to load, with an error code. */
    void a(int code);

    /** The ad left the application. */
    void c();

    /** The ad has loaded. */
    void d();

    /** The ad was opened. */
    void e();
}
