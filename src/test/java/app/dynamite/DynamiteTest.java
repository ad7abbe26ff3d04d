/*
 * Checks that the dynamite loader proxies marshal each call with the right transaction code,
 * interface token and argument order, and that the local- and remote-preferred selectors pick a
 * module source from the reported versions. Rec answers the proxies' transactions itself and
 * records what each one carried.
 */
package app.dynamite;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import app.dynamic.wrapper.IObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamiteTest {
    /**
     * Keeps only the last transaction: onTransact clears log, adds the code, enforces desc as the
     * interface token, reads one argument per sig character (b a binder, s a string, anything else
     * an int) and adds "extra data" if bytes remain, so a surplus argument breaks the expected
     * list. The reply is an exception-free header, then ret as an int when it is an Integer, else
     * as a binder.
     */
    static class Rec extends Binder {
        final String desc;
        String sig = "";
        Object ret;
        final List<Object> log = new ArrayList<>();

        Rec(String desc) {
            this.desc = desc;
        }

        @Override
        protected boolean onTransact(int code, Parcel d, Parcel r, int flags) {
            log.clear();
            log.add(code);
            d.enforceInterface(desc);
            for (char c : sig.toCharArray()) log.add(c == 'b' ? d.readStrongBinder() : c == 's' ? d.readString() : (Object) d.readInt());
            if (d.dataAvail() > 0) log.add("extra data");
            r.writeNoException();
            if (ret instanceof Integer) r.writeInt((Integer) ret);
            else r.writeStrongBinder((IBinder) ret);
            return true;
        }
    }

    @Test
    public void loaderProxyCallsMarshal() throws Exception {
        Rec r = new Rec("com.google.android.gms.dynamite.IDynamiteLoader");
        DynamiteLoaderProxy p = new DynamiteLoaderProxy(r);
        IObjectWrapper w = new IObjectWrapper.Stub(), out = new IObjectWrapper.Stub();
        r.sig = "bsi";
        r.ret = out;
        // The Stub written as the reply reads back in-process as the same object, so assertSame
        // holds, as does the match of w in the log.
        assertSame(out, p.createModuleWrapper(w, "m", 7));
        assertEquals(asList(4, w, "m", 7), r.log);
        assertSame(out, p.createModuleWrapperLegacy(null, "n", 8));
        assertEquals(asList(2, null, "n", 8), r.log);
        r.ret = 12;
        // Booleans travel as ints: true is logged as 1 and false as 0.
        assertEquals(12, p.queryLocalModuleVersion(w, "m", true));
        assertEquals(asList(3, w, "m", 1), r.log);
        r.ret = 13;
        assertEquals(13, p.queryRemoteModuleVersion(w, "m", false));
        assertEquals(asList(5, w, "m", 0), r.log);
        r.sig = "";
        r.ret = 11;
        assertEquals(11, p.getVersion());
        assertEquals(asList(6), r.log);
    }

    @Test
    public void loaderV2ProxyCallsMarshal() throws Exception {
        Rec r = new Rec("com.google.android.gms.dynamite.IDynamiteLoaderV2");
        DynamiteLoaderV2Proxy p = new DynamiteLoaderV2Proxy(r);
        IObjectWrapper w = new IObjectWrapper.Stub(), w2 = new IObjectWrapper.Stub(), out = new IObjectWrapper.Stub();
        r.sig = "bsib";
        r.ret = out;
        assertSame(out, p.createModuleContextV2(w, "m", 7, w2));
        assertEquals(asList(2, w, "m", 7, w2), r.log);
        assertSame(out, p.createModuleContextV2Fallback(w, "n", 8, w2));
        assertEquals(asList(3, w, "n", 8, w2), r.log);
    }

    @Test
    public void selectorsChooseLocalOrRemote() throws Exception {
        // local, remote, local-preferred selection, remote-preferred selection
        int[][] rows = {{0, 0, 0, 0}, {3, 0, -1, -1}, {0, 3, 1, 1}, {2, 5, 1, 1}, {5, 2, -1, -1}, {4, 4, -1, 1}};
        // Selection -1 means local and 1 remote, as rows 3/0 and 0/3 show, with 0 when both
        // versions are 0; local-preferred keeps local unless remote is strictly newer (2/5), while
        // remote-preferred also takes remote on a tie (4/4).
        for (int[] row : rows) {
            // flag is fresh per row and captures the boolean passed to zzb: local-preferred must
            // pass true exactly when the local version is 0, and remote-preferred must leave it
            // true.
            boolean[] flag = new boolean[1];
            IVersions v = new IVersions() {
                public int zza(Context c, String n) {
                    return row[0];
                }

                public int zzb(Context c, String n, boolean b) {
                    flag[0] = b;
                    return row[1];
                }
            };
            String at = row[0] + "/" + row[1];
            SelectionResult s = new LocalPreferredSelector().selectModule(null, "m", v);
            assertEquals(at, asList(row[0], row[1], row[2], row[0] == 0), asList(s.localVersion, s.remoteVersion, s.selection, flag[0]));
            s = new RemotePreferredSelector().selectModule(null, "m", v);
            assertEquals(at, asList(row[0], row[1], row[3], true), asList(s.localVersion, s.remoteVersion, s.selection, flag[0]));
        }
    }
}
