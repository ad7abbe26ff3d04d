/*
 * Checks Stub.asInterface: a local Stub comes back as itself, any other Binder is wrapped in a
 * Proxy whose asBinder returns that binder, and null gives null.
 */
package app.dynamic.wrapper;

import static org.junit.Assert.*;

import android.os.Binder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IObjectWrapperTest {
    @Test
    public void asInterfaceGivesLocalObjectProxyOrNull() {
        IObjectWrapper.Stub s = new IObjectWrapper.Stub();
        assertSame(s, IObjectWrapper.Stub.asInterface(s));
        Binder other = new Binder();
        IObjectWrapper p = IObjectWrapper.Stub.asInterface(other);
        assertTrue(p instanceof IObjectWrapper.Stub.Proxy);
        assertSame(other, p.asBinder());
        assertNull(IObjectWrapper.Stub.asInterface(null));
    }
}
