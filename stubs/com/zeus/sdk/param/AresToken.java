// Stand-in for the outside SDK's login token (com.zeus.sdk): not the SDK. No sign-in is made.
package com.zeus.sdk.param;

public class AresToken {
}
