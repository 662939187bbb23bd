/*
 * Runnable that, when run, plays the first item of a stored AdResponse on the VastPlayer held by
 * the owner's listener. The listener is read at run time.
 */
package task;

import ad.AdItem;
import ad.AdResponse;

import video.vast.VastPlayer;

import java.util.ArrayList;

public final class ListenerNotifier implements Runnable
{
    public final Callback2 owner;
    public final AdResponse result;

    public ListenerNotifier(Callback2 callback2, AdResponse adResponse)
    {
        super();
        this.owner = callback2;
        this.result = adResponse;
    }

    @Override
    public final void run()
    {
        VastPlayer.AdListener listener = (VastPlayer.AdListener)this.owner.listener;
        if(listener != null)
        {
            AdResponse adResponse = this.result;
            ArrayList items = adResponse.items;
            // Nothing plays if the listener is null or the response has no items. Items after the
            // first are ignored.
            if(items != null && !items.isEmpty())
            {
                VastPlayer vastPlayer = listener.player;
                AdItem ad = (AdItem)adResponse.items.get(0);
                VastPlayer.playAd(vastPlayer, ad);
            }
        }
    }
}
