// Stand-in for an AndroidX Activity internal (OnBackPressedCallback's enabled-changed callback) named as a field type in CallbackHolder and BackPressHandler; plain, no members are called.
package androidx.activity;

public class A_2 {
}
