// Stand-in for Firebase Auth's TOTP secret: sign-in is not rebuilt; the otpauth URL is built from its parts.
package com.google.firebase.auth

import android.net.Uri

class TotpSecret(private val secretKey: String) {
    fun generateQrCodeUrl(accountName: String, issuer: String) = "otpauth://totp/" + Uri.encode(issuer) + ":" +
        Uri.encode(accountName) + "?secret=" + Uri.encode(secretKey) + "&issuer=" + Uri.encode(issuer)

    fun openInOtpApp(qrCodeUrl: String) {
        // Opening an authenticator app is the host's part.
    }
}
