/*
 * An immutable holder of the age as text, exactly as the server sent it; it can only be created
 * inside this package.
 */
package com.melvodor.timer.auth;

/**
 * The server's answer to a successful real-name request.
 */
public class RealNameInfo {
    private final String age;

    RealNameInfo(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    @Override
    public String toString() {
        return "RealNameInfo [age=" + age + "]";
    }
}
