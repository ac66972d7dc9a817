// Stand-in for HoloEverywhere's Activity (its library cannot run here): the support-v4
// FragmentActivity under the name that the app casts its context to.
package org.holoeverywhere.app;

public class Activity extends android.support.v4.app.FragmentActivity {
}
