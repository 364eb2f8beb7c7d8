/*
 * Runs a sample session against the game and prints each call, followed by the Unity messages that
 * call produced.
 */
package com.welvomex.xipusdk;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part for one session, as the game's C# does: launches the activity that the manifest's
 * launcher entry names, then logs in, enters a role, pays, opens the floating menu and logs out,
 * printing each message that Unity receives. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Number of Unity messages already printed; starting at 0 means the messages from launch are
     * printed first.
     */
    private int printed;

    private void print(String call) {
        List<String> messages = XipuActivityTest.unityMessages();
        System.out.println(call);
        // Only messages logged after the previous print are listed.
        for (String message : messages.subList(printed, messages.size())) {
            System.out.println("  Unity <- " + message);
        }
        printed = messages.size();
    }

    @Test
    public void session() throws Exception {
        XipuActivity game = (XipuActivity) XipuActivityTest.launch();
        print("launch " + game.getClass().getName());
        game.DoLogin();
        print("DoLogin()");
        // The last argument, 300, becomes the role's remainder, as roleCallsFillOneRoleModel shows
        // for LoginRole.
        game.LoginRole("1", "Server 1", "1001", "Hero", "12", "2", "300");
        print("LoginRole(1, Server 1, 1001, Hero, 12, 2, 300)");
        // The last argument is the optional product description, left null here.
        game.Pay("gem_60", "6.00", "order-1", "http://localhost/notify", "306", "60 gems", null);
        print("Pay(gem_60, 6.00, order-1, http://localhost/notify, 306, 60 gems, null)");
        game.ShowBallMenu();
        print("ShowBallMenu()");
        game.DoLogout();
        print("DoLogout()");
    }
}
