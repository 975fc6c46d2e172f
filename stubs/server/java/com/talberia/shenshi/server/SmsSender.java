// Stand-in for the SMS gateway the backend sends login codes through: it sends nothing, keeps the last
// code made for each phone and prints it, so a user (or a test) can read it.
package com.talberia.shenshi.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class SmsSender {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();

    String send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS stand-in: code " + code + " for " + phone);
        return code;
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }
}
