/*
 * Decodes the recents binder protocol on the receiving side. Calls are numbered from
 * FIRST_CALL_TRANSACTION in declaration order, and each one's arguments are read in the exact
 * order the caller wrote them, so the numbering and the read order must not change. No call writes
 * a reply.
 */
package proxy;

import android.graphics.Rect;
import android.graphics.Region;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The recents proxy interface: the system binds the launcher's recents service and drives it through
 * the binder that the service returns, one transaction code per call, in the order declared below
 * (onToggleRecents is FIRST_CALL_TRANSACTION).
 */
public class RecentsProxy {

    public static final String DESCRIPTOR = "proxy.RecentsProxy";

    /** The receiving side of the recents proxy: decodes each call and hands it to its method. */
    public abstract static class TaskStackListener extends Binder {

        public TaskStackListener() {
            // With a null owner, queryLocalInterface finds no local object, so even in-process
            // callers go through onTransact. The descriptor is what enforceInterface checks.
            attachInterface(null, DESCRIPTOR);
        }

        public abstract void onToggleRecents();

        public abstract void onRegionChanged(Region region);

        public abstract void onVisibilityChanged(boolean visible);

        public abstract void onInitialize(Bundle bundle);

        public abstract void onStateChanged(int state);

        public abstract void onFlagsChanged(boolean first, boolean second);

        public abstract void onGesture(boolean b, int i, int i1, boolean b1, boolean b2);

        public abstract void onValuesChanged(int i, int i1);

        public abstract void onBoundsChanged(Rect rect, Rect rect1);

        public abstract void onAvailabilityChanged(boolean available);

        public abstract void onWindowStatusChanged(int i, IBinder iBinder, int i1, int i2, boolean b);

        public abstract void onProgressChanged(float progress);

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Maps the code to its call; FIRST_CALL_TRANSACTION + 3 gives call 3, which is
            // onInitialize. Codes outside the twelve calls, such as the binder's own interface
            // query, go to Binder's handling.
            int call = code - FIRST_CALL_TRANSACTION;
            if (call < 0 || call > 11) {
                return super.onTransact(code, data, reply, flags);
            }
            // The caller must have written the same descriptor first; otherwise Parcel throws
            // before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (call) {
                case 0: onToggleRecents(); break;
                case 1: onRegionChanged(data.readTypedObject(Region.CREATOR)); break;
                case 2: onVisibilityChanged(data.readBoolean()); break;
                case 3: onInitialize(data.readBundle(getClass().getClassLoader())); break;
                case 4: onStateChanged(data.readInt()); break;
                case 5: onFlagsChanged(data.readBoolean(), data.readBoolean()); break;
                case 6: onGesture(data.readBoolean(), data.readInt(), data.readInt(), data.readBoolean(), data.readBoolean()); break;
                case 7: onValuesChanged(data.readInt(), data.readInt()); break;
                case 8: onBoundsChanged(data.readTypedObject(Rect.CREATOR), data.readTypedObject(Rect.CREATOR)); break;
                case 9: onAvailabilityChanged(data.readBoolean()); break;
                case 10: onWindowStatusChanged(data.readInt(), data.readStrongBinder(), data.readInt(), data.readInt(), data.readBoolean()); break;
                // Only call 11 can reach default after the range check.
                default: onProgressChanged(data.readFloat()); break;
            }
            return true;
        }
    }
}
