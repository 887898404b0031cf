/*
 * An immutable value of three strings, any of which may be null; AdManager only builds one when an
 * id is stored.
 */
package app.model;

/**
 * The signed-in user as AdManager stores it.
 */
public class User {
    public final String id;
    public final String name;
    public final String email;

    public User(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }
}
