/*
 * Tracks whether the display is on and tells registered listeners each time it turns off or on.
 * The constructor hands the screen-off and screen-on filters to the base receiver and seeds
 * screenOn from PowerManager, so the flag is correct before the first broadcast arrives. onReceive
 * sets screenOn before walking the listener list, so a listener reading the field in its callback
 * sees the new state. Listeners get no argument and must read screenOn themselves.
 */
package screen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import logging.Logger;

import observer.ListIteratorImpl;
import observer.ObserverList;

import provider.AppContextProvider;

import receiver.BaseBroadcastReceiver;

import dispatch.Dispatcher;

public class ScreenStateReceiver extends BaseBroadcastReceiver {

    public final static Logger log = new Logger(ScreenStateReceiver.class.getName());

    public interface ScreenListener {
        public void onScreenStateChanged();
    }

    public ScreenListenerList receivers;
    public boolean screenOn = false;
    public AppContextProvider contextProvider;

    public ScreenStateReceiver(Context context, Dispatcher dispatcher, AppContextProvider contextProvider) {
        super(dispatcher, context, new IntentFilter("android.intent.action.SCREEN_OFF"), new IntentFilter("android.intent.action.SCREEN_ON"));
        this.contextProvider = contextProvider;
        receivers = new ScreenListenerList();
        // Must follow the contextProvider assignment, because isScreenOn2 reads its context.
        screenOn = isScreenOn2();
    }

    /**
     * Asks PowerManager directly on each call, independent of the cached screenOn field.
     */
    public final boolean isScreenOn2() {
        PowerManager powerManager = (PowerManager) contextProvider.context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
            screenOn = false;
            // Notify every registered listener
            ListIteratorImpl iterator = (ListIteratorImpl) receivers.iterator();
            while (iterator.hasNext()) {
                // Takes the current listener and advances before invoking it, so the iterator
                // already points past that listener while its callback runs.
                Object listener = iterator.current;
                iterator.advance();
                ((ScreenListener) listener).onScreenStateChanged();
            }
        }
        // A separate check rather than an else; an action equals at most one of the two strings,
        // so one branch runs per broadcast.
        if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
            screenOn = true;
            ListIteratorImpl iterator = (ListIteratorImpl) receivers.iterator();
            while (iterator.hasNext()) {
                Object listener = iterator.current;
                iterator.advance();
                ((ScreenListener) listener).onScreenStateChanged();
            }
        }
    }

    public final void addListener(ScreenListener listener) {
        receivers.addObserver(listener);
    }

    /**
     * Empty subclass that fixes ObserverList's element type to ScreenListener.
     */
    public final class ScreenListenerList extends ObserverList<ScreenListener>{
    }

}
