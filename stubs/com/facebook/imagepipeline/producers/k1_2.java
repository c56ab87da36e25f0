// Stand-in: the system bars controller. Types: 1 status bars, 2 navigation bars.
package com.facebook.imagepipeline.producers;

public abstract class k1_2 {
    /** Hides the bars. */
    public abstract void l(int types);

    /** Shows the bars. */
    public abstract void B(int types);

    /** Lets a swipe show hidden bars for a while. */
    public abstract void z();
}
