/*
 * Tests Oaidutil and its DemoHelper. One test runs a full InitParams on the test device, which
 * ends with no ids. The others call DemoHelper.onSupport with a supplier that reports one OAID.
 * The helper passes that supplier's values on only when the CPU ABI is not x86 and the named
 * library loads; otherwise the listener receives false flags and a null OAID.
 */
package com.welvomex.oaidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.welvomex.xipusdk.XipuActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class OaidutilTest {

    @Test
    public void initParamsEndsInTheCertBranchWithTheEmptySupplier() throws Exception {
        Activity game = XipuActivityTest.launch();
        Oaidutil oaid = Oaidutil.instance(game);

        oaid.InitParams();

        // The log lines under DemoHelper's tag show which branch InitParams took.
        List<String> log = XipuActivityTest.logged(DemoHelper.TAG);
        assertTrue(log.toString(), log.contains("getDeviceIds: cert init failed"));
        assertTrue(log.toString(), log.contains("cert not init or check not pass"));
        assertFalse(oaid.getIsSupported());
        assertFalse(oaid.getIsLimited());
        assertFalse("msaoaidsec is not here to load", oaid.getIsArchSupport());
        assertNull(oaid.getOAID());
        assertNull(oaid.getVAID());
        assertNull(oaid.getAAID());
    }

    /** What onIdsValid receives from a supplier that knows an id, with the CPU ABI and library given. */
    private static String idsOnAbi(String abi, String lib) {
        // Sets the CPU ABI that the device reports for this call.
        ShadowSystemProperties.override("ro.product.cpu.abi", abi);
        List<String> received = new ArrayList<>();
        DemoHelper helper = new DemoHelper((isSupport, isLimit, isArchSupport, oaid, vaid, aaid) ->
                received.add(isSupport + " " + isLimit + " " + isArchSupport + " " + oaid), lib);
        // Only isSupported and getOAID are overridden; every other id comes from IdSupplierImpl as
        // it is.
        helper.onSupport(new IdSupplierImpl() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return "oaid-1";
            }
        });
        // Joining with | means a second listener call would show up as a second segment.
        return String.join("|", received);
    }

    @Test
    public void theSupplierIsReadOnlyOffX86OnceTheLibraryLoads() {
        // The JDK's own jaas library stands for one that loads.
        assertEquals("true false true oaid-1", idsOnAbi("arm64-v8a", "jaas"));
        // msaoaidsec does not load here, so even on arm64 the supplier is not read.
        assertEquals("false false false null", idsOnAbi("arm64-v8a", "msaoaidsec"));
        // On x86_64 the supplier is not read even though jaas loads.
        assertEquals("false false false null", idsOnAbi("x86_64", "jaas"));
    }

    @Test
    public void addSums() throws Exception {
        // Add(2, 3) returns their sum.
        assertEquals(5, Oaidutil.instance(XipuActivityTest.launch()).Add(2, 3));
    }
}
