/*
 * Mutable record of four ints, set positionally by the constructor. Each field is public and has a
 * matching getter and setter, so a value can be changed either way. Nothing in the class relates
 * the four values to one another.
 */
package app.watch.model;

public class IntQuad {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public IntQuad(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public int getFourth() {
        return fourth;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public void setFourth(int fourth) {
        this.fourth = fourth;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
