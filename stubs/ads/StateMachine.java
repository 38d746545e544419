// Stand-in for the Mobile Ads SDK's state machine.
package ads;

public class StateMachine {

    public static void apply(StateMachine machine, StateUpdate update) {
    }
}
