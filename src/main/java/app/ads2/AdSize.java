package app.ads2;

public enum AdSize {
    SMALL(p5.e_2.h, p5.e_2.i),
    MEDIUM(p5.e_2.h, p5.e_2.i, p5.e_2.j, new p5.e_2(336, 280), new p5.e_2(320, 480)),
    LARGE(p5.e_2.h, p5.e_2.i, p5.e_2.j, new p5.e_2(336, 280), new p5.e_2(320, 480), new p5.e_2(300, 600), p5.e_2.k),
    DEBUG(p5.e_2.h);

    /**
     * Each larger size repeats the smaller set and adds entries; DEBUG offers just one.
     */
    public final p5.e_2[] sizes;

    private AdSize(p5.e_2... sizes) {
        this.sizes = sizes;
    }
}
