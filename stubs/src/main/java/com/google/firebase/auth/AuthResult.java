// A stand-in for Firebase Auth's AuthResult, which is not served: the result of a sign-in.
package com.google.firebase.auth;

/**
 * Empty in this stub, unlike Firebase's AuthResult, which declares getUser().
 */
public interface AuthResult {
}
