/*
 * Holds one boolean step state, false until set, with a getter, setter and toString showing it.
 */
package app.model;

public class StepModel extends BaseModel {

    public boolean stepState;

    public boolean isStepState() {
        return stepState;
    }

    public void setStepState(boolean stepState) {
        this.stepState = stepState;
    }

    @Override
    public String toString() {
        return "StepModel{" +
                "stepState=" + stepState +
                '}';
    }
}
