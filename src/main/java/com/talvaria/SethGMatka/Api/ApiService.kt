/*
 * Declares the backend's REST calls, which Retrofit implements when RetrofitClient creates the
 * service. Every call suspends and returns a Response, so an HTTP error status comes back as a
 * value whose body() is null, and callers must check for it; a network failure is thrown instead.
 * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing that path.
 */
package com.talvaria.SethGMatka.Api

import com.talvaria.SethGMatka.Model.BankDetails
import com.talvaria.SethGMatka.Model.BankDetailsResponse
import com.talvaria.SethGMatka.Model.BetHistoryResponse
import com.talvaria.SethGMatka.Model.ContactResponse
import com.talvaria.SethGMatka.Model.CreatePaymentRequest
import com.talvaria.SethGMatka.Model.CreatePaymentResponse
import com.talvaria.SethGMatka.Model.GameResponse
import com.talvaria.SethGMatka.Model.MessageResponse
import com.talvaria.SethGMatka.Model.NotificationResponse
import com.talvaria.SethGMatka.Model.PasswordResetRequest
import com.talvaria.SethGMatka.Model.PaymentSuccessRequest
import com.talvaria.SethGMatka.Model.PaymentSuccessResponse
import com.talvaria.SethGMatka.Model.PlayRequest
import com.talvaria.SethGMatka.Model.PlayResponse
import com.talvaria.SethGMatka.Model.ProfileResponse
import com.talvaria.SethGMatka.Model.ResultResponse
import com.talvaria.SethGMatka.Model.SignupRequest
import com.talvaria.SethGMatka.Model.SignupResponse
import com.talvaria.SethGMatka.Model.TransactionResponse
import com.talvaria.SethGMatka.Model.WinningHistoryResponse
import com.talvaria.SethGMatka.Model.WithdrawHistoryResponse
import com.talvaria.SethGMatka.Model.WithdrawRequest
import com.talvaria.SethGMatka.otp.SendOtpRequest
import com.talvaria.SethGMatka.otp.SendOtpResponse
import com.talvaria.SethGMatka.otp.VerifyOtpRequest
import com.talvaria.SethGMatka.otp.VerifyOtpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The backend's calls. Each token parameter is the whole Authorization value, "Bearer ..." */
interface ApiService {
    /**
     * The OTP and registration calls carry no Authorization header, so they work before any token
     * exists.
     */
    @POST("send-otp")
    suspend fun sendOtp(@Body request: SendOtpRequest): Response<SendOtpResponse>

    @POST("verify-otp")
    suspend fun verifyOtp(@Body request: VerifyOtpRequest): Response<VerifyOtpResponse>

    @POST("register")
    suspend fun register(@Body request: SignupRequest): Response<SignupResponse>

    /**
     * The three reset calls share one request type; which of its fields each step reads is decided
     * by the server.
     */
    @POST("forgot-password")
    suspend fun forgotPassword(@Body request: PasswordResetRequest): Response<MessageResponse>

    @POST("verify-reset-otp")
    suspend fun verifyResetOtp(@Body request: PasswordResetRequest): Response<MessageResponse>

    @POST("reset-password")
    suspend fun resetPassword(@Body request: PasswordResetRequest): Response<MessageResponse>

    @GET("profile")
    suspend fun getProfile(@Header("Authorization") token: String): Response<ProfileResponse>

    /**
     * Contact details need no token; HomeScreen calls this directly and keeps a default value when
     * it fails.
     */
    @GET("contact")
    suspend fun getContact(): Response<ContactResponse>

    @GET("games")
    suspend fun getGames(@Header("Authorization") token: String): Response<GameResponse>

    /**
     * gameId fills the {gameId} path segment, and as an Int it never needs escaping.
     */
    @POST("games/{gameId}/play")
    suspend fun play(
        @Header("Authorization") token: String,
        @Path("gameId") gameId: Int,
        @Body request: PlayRequest
    ): Response<PlayResponse>

    @GET("bet-history")
    suspend fun getBetHistory(@Header("Authorization") token: String): Response<BetHistoryResponse>

    @GET("results")
    suspend fun getResults(
        @Header("Authorization") token: String,
        @Query("month") month: String?,
        @Query("year") year: String?
    ): Response<ResultResponse>

    @POST("payments/create")
    suspend fun createPayment(
        @Header("Authorization") token: String,
        @Body request: CreatePaymentRequest
    ): Response<CreatePaymentResponse>

    @GET
    suspend fun checkPaymentStatus(@Url checkLink: String): Response<String>

    @POST("payments/confirm")
    suspend fun confirmPayment(
        @Header("Authorization") token: String,
        @Body request: PaymentSuccessRequest
    ): Response<PaymentSuccessResponse>

    /**
     * Reading and saving share one path and are told apart only by GET versus POST.
     */
    @GET("bank-details")
    suspend fun getBankDetails(@Header("Authorization") token: String): Response<BankDetailsResponse>

    @POST("bank-details")
    suspend fun saveBankDetails(
        @Header("Authorization") token: String,
        @Body request: BankDetails
    ): Response<MessageResponse>

    @POST("withdraw")
    suspend fun withdraw(
        @Header("Authorization") token: String,
        @Body request: WithdrawRequest
    ): Response<MessageResponse>

    @GET("withdraw-history")
    suspend fun getWithdrawHistory(@Header("Authorization") token: String): Response<WithdrawHistoryResponse>

    @GET("transactions")
    suspend fun getTransactions(@Header("Authorization") token: String): Response<TransactionResponse>

    @GET("winning-history")
    suspend fun getWinningHistory(@Header("Authorization") token: String): Response<WinningHistoryResponse>

    @GET("notifications")
    suspend fun getNotifications(@Header("Authorization") token: String): Response<NotificationResponse>
}
