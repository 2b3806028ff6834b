/*
 * Named event channels are kept in one static map. channel(name) creates a Channel on first use
 * and returns the same one afterwards. Every named accessor just passes a fixed name to it, so
 * accessors with the same name string share observers and the last value. post records a value and
 * delivers it on the main thread to each observer whose accepts returns true. observe can replay
 * the last value at once to a sticky observer.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import observer.ValueObserver;

/**
 * In-app event channels. Each accessor names a channel; names that stand for the same event
 * share one channel. getInstance/getDefault is the general channel. Observers bound to a
 * LifecycleOwner are removed when it is destroyed; values reach observers on the main thread.
 */
public class AppEventBus {

    /**
     * Guarded by the class lock through channel(). Entries are never removed, so a channel and its
     * last value live as long as the process.
     */
    private static final Map<String, Channel> CHANNELS = new HashMap<>();
    /**
     * post uses this handler to move delivery from background threads to the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static synchronized Channel channel(String name) {
        Channel channel = CHANNELS.get(name);
        if (channel == null) {
            channel = new Channel();
            CHANNELS.put(name, channel);
        }
        return channel;
    }

    public static Channel getInstance() {
        // "default" is the general channel. The getDefault, getSender and getMessageBus aliases
        // and several feature accessors below return it, so posts from unrelated screens meet here
        // and observers tell them apart with accepts.
        return channel("default");
    }

    public static Channel getDefault() {
        return getInstance();
    }

    public static Channel getSender() {
        return getInstance();
    }

    public static Channel getMessageBus() {
        return getInstance();
    }

    // login state: 0 after a session is cleared, 1 after a login
    public static Channel userChannel() {
        return channel("login");
    }

    public static Channel insuredChannel() {
        // Same channel as userChannel, so insured-person observers receive the same login-state
        // posts.
        return channel("login");
    }

    public static Channel loginState() {
        return channel("login");
    }

    public static Channel loginStateChannel() {
        return channel("login");
    }

    public static Channel getLoginBus() {
        return channel("login");
    }

    public static Channel authEvents() {
        // Shares "result" with the payment and face-verification accessors below, so one observer
        // can receive all three kinds of result.
        return channel("result");
    }

    public static Channel userInfoUpdate() {
        return channel("userInfo");
    }

    public static Channel userInfoChange() {
        return channel("userInfo");
    }

    public static Channel userInfoChannel() {
        return channel("userInfo");
    }

    public static Channel userInfoEvent() {
        return channel("userInfo");
    }

    public static Channel userInfoRefresh() {
        return channel("userInfo");
    }

    // shopping cart
    public static Channel shopCarRefresh() {
        return channel("shopCar");
    }

    public static Channel shopCarRefreshEvent() {
        return channel("shopCar");
    }

    public static Channel getShopCarBus() {
        return channel("shopCar");
    }

    public static Channel getShopCarChannel() {
        return channel("shopCar");
    }

    public static Channel cartReload() {
        return channel("shopCar");
    }

    public static Channel cartCount() {
        // "cartCount" is separate from "shopCar", so a count post doesn't reach cart-reload
        // observers.
        return channel("cartCount");
    }

    public static Channel cartCountEvent() {
        return channel("cartCount");
    }

    public static Channel getCartCountBus() {
        return channel("cartCount");
    }

    // catalogue screens
    public static Channel catalogueSearch() {
        return channel("cataSearch");
    }

    public static Channel catalogSearch() {
        return channel("cataSearch");
    }

    public static Channel cataSearch() {
        return channel("cataSearch");
    }

    public static Channel diseaseSearch() {
        // "diseSearch" is separate from "cataSearch", so catalogue searches and disease searches
        // don't reach each other's observers.
        return channel("diseSearch");
    }

    public static Channel diseCataSearch() {
        return channel("diseSearch");
    }

    public static Channel catalogueAdded() {
        return channel("catalogue");
    }

    public static Channel catalogueChanged() {
        return channel("catalogue");
    }

    public static Channel projectTypeChanged() {
        return channel("listType");
    }

    public static Channel listTypeChannel() {
        return channel("listType");
    }

    // the issued-prescriptions screen posts its date search on the general channel
    public static Channel refreshPrescrList() {
        // Returns the general channel itself, so these posts reach every general-channel observer
        // whose accepts matches.
        return getInstance();
    }

    // the goods forms post their saves on the general channel
    public static Channel draftsEvent() {
        return getInstance();
    }

    // refresh of lists and pages
    public static Channel getRefreshBus() {
        return channel("refresh");
    }

    public static Channel getRefreshChannel() {
        return channel("refresh");
    }

    public static Channel refreshChannel() {
        return channel("refresh");
    }

    public static Channel listRefreshEvent() {
        return channel("refresh");
    }

    public static Channel homeRefresh() {
        // "homeRefresh" is a different channel from "refresh", so a home refresh doesn't reach
        // list-refresh observers.
        return channel("homeRefresh");
    }

    // the goods forms and the product pool post their changes on the general channel
    public static Channel goodsRefresh() {
        return getInstance();
    }

    public static Channel sortReload() {
        return channel("sortReload");
    }

    public static Channel orderRefresh() {
        return channel("orderRefresh");
    }

    public static Channel storeStatus() {
        return channel("storeStatus");
    }

    public static Channel statusEvents() {
        return channel("storeStatus");
    }

    public static Channel addressChangeEvent() {
        return channel("address");
    }

    public static Channel getCollectionBus() {
        return channel("collection");
    }

    public static Channel drugStoreSearchEvent() {
        return channel("drugStoreSearch");
    }

    // results of payment and face verification
    public static Channel payResultEvent() {
        return channel("result");
    }

    public static Channel faceResult() {
        return channel("result");
    }

    public static Channel resultChannel() {
        return channel("result");
    }

    public static class Channel {

        /**
         * Copy-on-write, so deliver iterates a snapshot. An observer may remove itself or add
         * another during onChanged without disturbing the loop; one added mid-delivery misses that
         * value.
         */
        private final List<ValueObserver<Object>> observers = new CopyOnWriteArrayList<>();
        private Object lastValue;
        /**
         * Kept separate from lastValue so that a posted null still counts as a value to replay.
         */
        private boolean hasValue;

        public void post(final Object value) {
            // Both fields are set under the lock, so observe reads either the old pair or the new
            // one, never a mix.
            synchronized (this) {
                lastValue = value;
                hasValue = true;
            }
            // On the main thread, delivery happens before post returns. From any other thread it
            // is queued, so callers there can't rely on observers having run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(value);
            } else {
                MAIN.post(() -> deliver(value));
            }
        }

        public void send(Object value) {
            post(value);
        }

        public void dispatch(Object value) {
            post(value);
        }

        public void notifyRefresh(Object value) {
            post(value);
        }

        private void deliver(Object value) {
            for (ValueObserver<Object> observer : observers) {
                // accepts lets an observer on a shared channel take only the values meant for it.
                if (observer.accepts(value)) observer.onChanged(value);
            }
        }

        @SuppressWarnings("unchecked")
        public void observe(ValueObserver<?> observer) {
            ValueObserver<Object> o = (ValueObserver<Object>) observer;
            // A second registration of the same observer, compared by equals, is ignored. It is
            // never called twice for one post and gets no second replay.
            if (observers.contains(o)) return;
            observers.add(o);
            Object value;
            boolean stickyValue;
            synchronized (this) {
                value = lastValue;
                stickyValue = hasValue;
            }
            // Replays only to a sticky observer, only if something was ever posted, and only if
            // accepts takes that value. The replay runs on the thread that called observe.
            if (o.isSticky() && stickyValue && o.accepts(value)) o.onChanged(value);
        }

        public void observe(LifecycleOwner owner, final ValueObserver<?> observer) {
            // An owner already destroyed would never send ON_DESTROY, so registering would leave
            // the observer on the channel for good; it is skipped instead.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
            observe(observer);
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removes the channel observer, then this lifecycle observer, so after
                        // destroy neither the channel nor the owner's lifecycle holds them.
                        removeObserver(observer);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

        public void register(ValueObserver<?> observer) {
            observe(observer);
        }

        public void register(LifecycleOwner owner, ValueObserver<?> observer) {
            observe(owner, observer);
        }

        public void subscribe(LifecycleOwner owner, ValueObserver<?> observer) {
            observe(owner, observer);
        }

        public void removeObserver(ValueObserver<?> observer) {
            // Removal compares by equals; removing an observer that isn't registered does nothing.
            observers.remove(observer);
        }

        public void unregister(ValueObserver<?> observer) {
            removeObserver(observer);
        }
    }
}
