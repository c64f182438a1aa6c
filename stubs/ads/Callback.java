// Stand-in for the ads SDK's confirmation callback a dialog button answers.
package ads;

public interface Callback {
    void onConfirm();
}
