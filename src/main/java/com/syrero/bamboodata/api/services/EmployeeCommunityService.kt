/*
 * Declares Retrofit suspend calls for employee community posts: listing pages, reading a post,
 * adding, editing, deleting and liking comments, liking and confirming posts, voting in polls, and
 * fetching download data for post and comment files. Listing goes through a relative URL built by
 * paginatedPosts in the companion and passed to getPaginatedPosts. Every other call fills its path
 * placeholders from string ids. As suspend functions, they return the parsed body directly and
 * throw on a non-success response instead of handing back a Call.
 */
package com.syrero.bamboodata.api.services

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import com.syrero.bamboodata.models.employeeCommunity.CommentFileDownloadResponse
import com.syrero.bamboodata.models.employeeCommunity.CommentResponse
import com.syrero.bamboodata.models.employeeCommunity.ECNewComment
import com.syrero.bamboodata.models.employeeCommunity.ECPost
import com.syrero.bamboodata.models.employeeCommunity.ECPostCommentResponse
import com.syrero.bamboodata.models.employeeCommunity.ECPostResponse
import com.syrero.bamboodata.models.employeeCommunity.FileDownloadResponse
import com.syrero.bamboodata.models.employeeCommunity.PollVoteRequest
import com.syrero.bamboodata.models.employeeCommunity.PollVoteResponse
import com.syrero.bamboodata.models.employeeCommunity.PostLikesResponse
import com.syrero.bamboodata.models.employeeCommunity.PostsResponse

internal interface EmployeeCommunityService {
    companion object {
        /**
         * Builds the relative listing URL by nesting each query fragment inside the next. A null
         * page therefore drops page size and filter as well, and a null page size drops the
         * filter.
         */
        fun paginatedPosts(
            page: Int?,
            pageSize: Int?,
            filter: String?,
        ): String {
            // Each part is only added when the part before it is present
            val filterQuery = filter?.let { "&type=$it" } ?: ""
            val pageSizeQuery = pageSize?.let { "&page_size=$it$filterQuery" } ?: ""
            // Example: page 2, pageSize 10 and filter "poll" give
            // v1/employee_community/posts?page=2&page_size=10&type=poll, while a null page leaves
            // the path ending in a bare question mark.
            val pageQuery = page?.let { "page=$it$pageSizeQuery" } ?: ""
            return "v1/employee_community/posts?" + pageQuery
        }
    }

    /**
     * Takes the string from paginatedPosts, which Retrofit resolves as a relative URL against the
     * client's base URL.
     */
    @GET
    suspend fun getPaginatedPosts(
        @Url url: String,
    ): PostsResponse

    @GET("v1/employee_community/posts/{postId}")
    suspend fun getPostDetail(
        @Path("postId") postId: String,
        @Query("logView") logView: Boolean,
    ): ECPostResponse

    @GET("v1/employee_community/posts/{postId}/comments")
    suspend fun getPostComments(
        @Path("postId") postId: String,
    ): CommentResponse

    @POST("v1/employee_community/posts/{postId}/comments")
    suspend fun postComment(
        @Path("postId") postId: String,
        @Body comment: ECNewComment,
    ): ECPostCommentResponse

    /**
     * Declares no result type, so only success or a thrown error reaches the caller.
     */
    @DELETE("v1/employee_community/posts/{postId}/comments/{commentId}")
    suspend fun deleteComment(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
    )

    @PUT("v1/employee_community/posts/{postId}/comments/{commentId}")
    suspend fun putComment(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
        @Body comment: ECNewComment,
    ): ECPostCommentResponse

    /**
     * Unliking and liking a post share this path and differ only in HTTP method; both parse the
     * reply as PostLikesResponse.
     */
    @DELETE("v1/employee_community/posts/{postId}/likes")
    suspend fun deletePostLike(
        @Path("postId") postId: String,
    ): PostLikesResponse

    @POST("v1/employee_community/posts/{postId}/likes")
    suspend fun postPostLike(
        @Path("postId") postId: String,
    ): PostLikesResponse

    @DELETE("v1/employee_community/posts/{postId}/comments/{commentId}/likes")
    suspend fun deleteCommentLike(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
    ): PostLikesResponse

    @POST("v1/employee_community/posts/{postId}/comments/{commentId}/likes")
    suspend fun postCommentLike(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
    ): PostLikesResponse

    @POST("v1/employee_community/posts/{postId}/confirm")
    suspend fun postConfirmPost(
        @Path("postId") postId: String,
    ): ECPost

    /**
     * The parameter is named optionId but holds a whole PollVoteRequest, which the configured
     * converter serializes as the body.
     */
    @POST("v1/employee_community/posts/{postId}/polls/{pollId}/vote")
    suspend fun postPollVote(
        @Path("postId") postId: String,
        @Path("pollId") pollId: String,
        @Body optionId: PollVoteRequest,
    ): PollVoteResponse

    @GET("v1/employee_community/posts/{postId}/files/{fileId}/download")
    suspend fun getFileDownload(
        @Path("postId") postId: String,
        @Path("fileId") fileId: String,
    ): FileDownloadResponse

    @GET("v1/employee_community/posts/{postId}/comments/{commentId}/files/{fileId}/download")
    suspend fun getCommentFileDownload(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
        @Path("fileId") fileId: String,
    ): CommentFileDownloadResponse
}
