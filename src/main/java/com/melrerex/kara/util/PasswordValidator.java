/*
 * Accepts a password only when the whole string is 6 to 16 ASCII letters, digits or underscores.
 */
package com.melrerex.kara.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordValidator {

    public static boolean isValidPassword(String password) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,16}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }
}
