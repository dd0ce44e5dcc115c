/*
 * Mutable holder of three Strings. The fields are public, so the getters and setters are optional
 * access paths, and none of them checks for null.
 */
package app.user.model;

public class StringTriple {
    public String first, second, third;

    /**
     * Stores the arguments in order, with no validation.
     */
    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
