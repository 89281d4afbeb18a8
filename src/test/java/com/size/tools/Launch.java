package com.size.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command: runs the app under Robolectric outside the test suite (README, "Start the app").
 *
 * <pre>
 * Launch [--activity CLASS] [--action ACTION] [--uri URI] [--extra KEY=VALUE]... [--follow N] [--onboarded COUNTRY|no]
 * </pre>
 * With no options it launches the manifest's launcher activity, onboarding done with the store country GB
 * (--onboarded no: the first start, which opens onboarding). It writes screen.png and views.txt into the folder
 * given by -Dlaunch.out (default target/launch) and prints that folder.
 */
public final class Launch {
    public static void main(String[] args) {
        StringBuilder extras = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            String value = i + 1 < args.length ? args[i + 1] : "";
            switch (args[i]) {
                case "--activity": System.setProperty("launch.activity", value); i++; break;
                case "--action": System.setProperty("launch.action", value); i++; break;
                case "--uri": System.setProperty("launch.uri", value); i++; break;
                case "--follow": System.setProperty("launch.follow", value); i++; break;
                case "--onboarded": System.setProperty("launch.onboarded", value); i++; break;
                case "--extra": extras.append(value).append('\n'); i++; break;
                default:
                    System.err.println("unknown option " + args[i]);
                    System.exit(2);
            }
        }
        System.setProperty("launch.extras", extras.toString());
        for (String name : new String[] {"com.jd.vallario.JDApplication", "com.jd.vallario.ui.MainActivity"}) {
            try {
                Class.forName(name, false, Launch.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.err.println(name + " is not in the build yet: the app can't start.");
                System.exit(3);
            }
        }
        Result result = new JUnitCore().run(LaunchApp.class);
        result.getFailures().forEach(f -> {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
