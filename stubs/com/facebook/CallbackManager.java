// Stand-in for the Facebook SDK (sign-in and share service, not served here): no Facebook app answers,
// so no activity result is ever taken as Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
