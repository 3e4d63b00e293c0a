package com.Bralenor.activity.login.otpvariant

import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.LoginEndpoints
import com.Bralenor.AppProcess
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragment
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.profile.MyProfileActivity
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class OtpFragmentTest {

    companion object {
        private const val MOBILE = "0771234567"

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestKeyStore())
        }
    }

    /** The device's "AndroidKeyStore", which the test JVM lacks: the encrypted prefs' AES keys, made for an alias and kept in memory. */
    class TestKeyStore : Provider("AndroidKeyStore", "1.0", "AndroidKeyStore for tests") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }

        class Store : KeyStoreSpi() {
            override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
            override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
            override fun engineGetCertificate(alias: String): Certificate? = null
            override fun engineGetCreationDate(alias: String): Date? = null
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) { keys[alias] = key }
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
            override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
            override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
            override fun engineContainsAlias(alias: String) = alias in keys
            override fun engineSize() = keys.size
            override fun engineIsKeyEntry(alias: String) = alias in keys
            override fun engineIsCertificateEntry(alias: String) = false
            override fun engineGetCertificateAlias(cert: Certificate): String? = null
            override fun engineStore(stream: OutputStream?, password: CharArray?) {}
            override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        }

        class Generator : KeyGeneratorSpi() {
            private var alias = ""
            override fun engineInit(random: SecureRandom?) {}
            override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
            override fun engineInit(keysize: Int, random: SecureRandom?) {}
            override fun engineGenerateKey(): SecretKey =
                SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
        }

        private companion object {
            val keys = HashMap<String, Key>()
        }
    }

    /** The profile's delete-account path: the OTP texted to the number confirms it, the stand-in deletes the account, the user is logged out to home. */
    @Test
    fun aConfirmedDeleteRemovesTheAccountAndLogsTheUserOut() {
        AppProcess.createProviders()
        AppProcess.logIn(MOBILE)
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putString(app, "pref_user_mobile", MOBILE)
        val profile = AppProcess.launch(android.content.Intent(app, MyProfileActivity::class.java))
        profile.findViewById<View>(R.id.tv_delete_my_account).performClick()
        AppProcess.idle()
        val confirm = (profile as FragmentActivity).supportFragmentManager.findFragmentByTag(NextGenErrorDialogFragment.TAG) as DialogFragment
        confirm.requireView().findViewById<View>(R.id.btn_action).performClick()
        val otp = AppProcess.launch(AppProcess.settle(profile)!!)
        AppProcess.idle()

        val code = Regex("\\d{6}").find(LoginEndpoints.lastMessage(MOBILE)!!)!!.value
        val boxes = otp.findViewById<View>(R.id.otpEditText)
        listOf(R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4, R.id.otp_5, R.id.otp_6).forEachIndexed { i, id ->
            boxes.findViewById<EditText>(id).setText(code.substring(i, i + 1))
        }
        otp.findViewById<View>(R.id.submit_button).performClick()
        val toHome = AppProcess.settle(otp)!!

        assertEquals(NextGenHomeActivity::class.java.name, toHome.component!!.className)
        assertNull(BackendServer.shared().state().signIn(MOBILE))
        assertFalse(PrefUtil.getBoolean(app, "is_login", false))
    }
}
