// Stand-in for RongCloud IMKit's CharacterParser (SDK not served by any registry here): the app only obtains it.
package io.rong.imkit.tools;

public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
