/*
 * Runnable that calls Callback2.load with the stored owner, the stored name, a null last argument,
 * and the owner's requestCode read when run rather than when constructed.
 */
package task;

public final class DelayedStore implements Runnable
{
    public final Callback2 owner;
    public final String name;

    public DelayedStore(Callback2 callback2, String name)
    {
        super();
        this.owner = callback2;
        this.name = name;
    }

    @Override
    public final void run()
    {
        Callback2 owner = this.owner;
        Callback2.load(owner, this.name, owner.requestCode, null);
    }
}
