/*
 * Gets the downloadable video links for a tweet URL by asking a web page for them, parsing the
 * returned HTML with Jsoup and handing XVideo objects to a MainPresenter. fetchVideos takes the
 * tweet ID from the URL, builds a GET request and launches a coroutine on the IO dispatcher, so it
 * returns before any result exists. Inside the coroutine the HTML goes through o6.l_2.f, then
 * parseVideoInfos turns table rows into VideoInfo records, using decodeBase64 on each link. The
 * records are grouped, numbered and delivered through onVideosFetched, which the shown paths reach
 * on success, on a failed status and on IOException.
 */
package uk.co.draronia.twittervideodownloader.utils

import j7.MainPresenter
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64

object WebUtil {
    private var index = 0

    @JvmField
    public var isAnalyse = false;

    @JvmStatic
    @Synchronized
    fun fetchVideos(mainPresenter: MainPresenter, mUrl: String) {
        getVideoFromWeb22(mainPresenter, mUrl)
    }

    // 从链接最后一段提取推文ID，失败时返回null
    private fun extractTweetId(mUrl: String): Long? {
        return try {
            // Takes the text after the last slash, then the part before "?", e.g.
            // ".../status/12345?s=20" gives 12345. Trailing empty pieces are dropped, so a
            // trailing slash still works. Text that is not a number throws, which gives null.
            mUrl.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().last()
                .split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toLong()
        } catch (e: Exception) {
            null
        }
    }

    private fun getVideoFromWeb22(mainPresenter: MainPresenter, mUrl: String) {
        var xVideos = ArrayList<XVideo>()

        val tweetId = extractTweetId(mUrl) // 推文ID

        // The whole tweet URL is percent-encoded so it fits as one query value.
        val url = "https://twitsave.com/info?url=" + URLEncoder.encode(mUrl, "UTF-8")

        val client = OkHttpClient()

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // A new scope is made on each call and is not tied to any lifecycle, and onVideosFetched
        // runs on an IO worker thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val html = response.body!!.string()
                        val decodedHtml = o6.l_2.f(html)

                        // 解析视频信息
                        val videoinfos = parseVideoInfos(decodedHtml)

                        // 整理输出
                        val groupedVideoInfo = videoinfos.groupBy { it.groupId }

                        // groupBy keeps the keys in first-seen order and the items in page order,
                        // so the third link of group 2 becomes "#2-3".
                        groupedVideoInfo.forEach { (groupKey, items) ->
                            items.forEachIndexed { index, item ->
                                var video = XVideo()
                                video.videoNo = "#" + groupKey + "-" + (index+1)
                                video.videoUrl = item.videoUrl
                                video.resolution = item.resolution
                                video.thumbnail = item.posterUrl
                                video.tweetContent = ""
                                // A tweet ID that could not be parsed is stored as the text
                                // "null".
                                video.tweetId = tweetId.toString()
                                video.tweetUrl = mUrl
                                xVideos.add(video)
                            }
                        }
                    }
                }
                // Also reached when the status is not successful, which hands back an empty list.
                mainPresenter.onVideosFetched(xVideos)
            } catch (e: IOException) {
                println(e.message)
                // On IOException the presenter still gets a list, holding any videos added before
                // the failure.
                mainPresenter.onVideosFetched(xVideos)
            }
        }
    }

    // 解码base64加密链接
    private fun decodeBase64(encoded: String): String {
        return try {
            // URL-decoding first turns escapes such as %2B back into Base64 characters. A literal
            // "+" becomes a space, which the filter then drops.
            var cleaned = URLDecoder.decode(encoded, "UTF-8")
            cleaned = cleaned.filter { it in "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=" }
            // Pads to a multiple of four, e.g. 10 characters get "==" to make 12. A remainder of 1
            // gets "===", which the decoder rejects.
            if (cleaned.length % 4 != 0) {
                cleaned += "=".repeat(4 - (cleaned.length % 4))
            }
            // The bytes become a String in the platform default charset. Any exception makes the
            // method return "", which parseVideoInfos treats as no link.
            String(Base64.getDecoder().decode(cleaned))
        } catch (e: Exception) {
            ""
        }
    }

    // 解析结果
    data class VideoInfo(
        val groupId: Int,
        val resolution: String,
        val videoUrl: String,
        val posterUrl: String
    )

    // 解析视频信息函数
    fun parseVideoInfos(html: String): List<VideoInfo> {
        val results = mutableListOf<VideoInfo>()
        val doc = Jsoup.parse(html)

        // 提取顶部.poster信息
        var currentPoster = doc.select("video").attr("poster") ?: ""

        // 遍历所有表格行（组）
        doc.select("tbody > tr").forEachIndexed { index, row ->
            // 获取组ID（从第一个td的div或索引）
            val groupId = row.select("td:first-child div").text().toIntOrNull() ?: (index + 1)
            // Once a row whose ID is not 1 clears the poster, it stays empty for all later rows,
            // so only links seen before that row carry the thumbnail. The ID is the first cell's
            // number, or the 1-based row position when that text is not a number, e.g. a blank
            // third row gets 3.
            if(groupId != 1) {
                currentPoster = ""
            }

            // 遍历级联的ul列表中的a标签
            row.select("ul > li a").forEach { link ->
                // 提取分辨率
                val resolutionText = link.select("div.truncate").text()
                // Accepts "x" or "×" between two 3–4 digit numbers, so "720×1280" becomes
                // "720x1280". Text with no such pair becomes "N/A".
                val resolution = Regex("(\\d{3,4})[x×](\\d{3,4})")
                    .find(resolutionText)
                    ?.let { "${it.groupValues[1]}x${it.groupValues[2]}" }
                    ?: "N/A"

                // 提取并解码组成链接
                val encodedPart = link.attr("href").substringAfter("file=")
                // When the href has no "file=", substringAfter returns the whole href, and the
                // method tries to decode that.
                val videoUrl = decodeBase64(encodedPart)

                // Links that decode to blank text are skipped, so a row can add nothing.
                if (videoUrl.isNotBlank()) {
                    results.add(
                        VideoInfo(
                            groupId = groupId,
                            resolution = resolution,
                            videoUrl = videoUrl,
                            posterUrl = currentPoster
                        )
                    )
                }
            }
        }

        return results
    }


    private fun getVideoFromWeb2(
        mUrl: String,
        mainPresenter: MainPresenter,
        xVideos: ArrayList<XVideo>,
        tweetId: Long?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // 创建OkHttp客户端
                val client = OkHttpClient()

// 1. 先获取页面中的CSRF token和gql参数
                val getRequest = Request.Builder()
                    .url("https://twittervideodownloader.com/")
                    .get()
                    .build()

                // The first GET supplies the hidden form fields and the cookie that the POST below
                // must send back.
                val getResponse = client.newCall(getRequest).execute()
                val html = getResponse.body!!.string()
                // OkHttp's header lookup returns only the last Set-Cookie value, and that value is
                // sent unchanged as the Cookie header.
                val cookies = getResponse.headers["Set-Cookie"]

                // 使用正则表达式提取CSRF token和gql参数
                val csrfPattern = Regex("name=\"csrfmiddlewaretoken\" value=\"(.*?)\"")
                // A missing field becomes "", and the form is still posted with it.
                val csrfToken = csrfPattern.find(html)?.groupValues?.get(1) ?: ""

                val gqlPattern = Regex("name=\"gql\" value=\"(.*?)\"")
                val gql = gqlPattern.find(html)?.groupValues?.get(1) ?: ""

                // 2. 准备表单数据
                val formBody = FormBody.Builder()
                    .add("csrfmiddlewaretoken", csrfToken)
                    .add("tweet", mUrl)
                    .add("gql", gql)
                    .build()

                // 3. 发送POST请求
                val postRequest = Request.Builder()
                    .url("https://twittervideodownloader.com/download")
                    .post(formBody)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/128.0.0.0 Safari/537.36")
                    .addHeader("Origin", "https://twittervideodownloader.com")
                    .addHeader("Referer", "https://twittervideodownloader.com/")
                    .addHeader("Cookie", cookies ?: "")
                    .build()

                val postResponse = client.newCall(postRequest).execute()
                // The body can be read only once, so it is kept here and reused for both printing
                // and parsing.
                val responseBody = postResponse.body?.string()

                println(responseBody)

                if (postResponse.isSuccessful) {
                    // 响应体只能读取一次，复用上面读取的内容
                    val responseHtml = responseBody
                    val decodedHtml = o6.l_2.f(responseHtml!!)

                    // 使用Jsoup解析响应HTML
                    val doc = Jsoup.parse(decodedHtml)

                    // 提取下载区域
                    val downloadSection = doc.selectFirst("div#download-section")

                    val results = mutableListOf<Map<String, Any>>()

                    // Each card gives one thumbnail and the hrefs of its anchors that have a
                    // data-filename attribute. If the section is missing, there are no results.
                    downloadSection?.select("div.card")?.forEach { card ->
                        // 提取缩略图
                        val thumbnail = card.selectFirst("img")?.attr("src")

                        // 提取视频链接
                        val videos = card.select("a[data-filename]").map { it.attr("href") }

                        results.add(mapOf(
                            "thumbnail" to (thumbnail ?: ""),
                            "videos" to videos
                        ))
                    }

                    results.forEachIndexed { index, result ->
                        val videos = result["videos"] as List<String>
                        videos.forEachIndexed { i, url ->
                            var xVideo = XVideo()
                            // All videos in one card share a number taken from the card's
                            // position, e.g. both links in the second card are "#2".
                            xVideo.videoNo = "#" + (index + 1)
                            xVideo.videoUrl = url
                            xVideo.resolution = Utils.extractResolution(url)
                            xVideo.thumbnail = result["thumbnail"].toString()
                            xVideo.tweetContent = ""
                            xVideo.tweetId = tweetId.toString()
                            xVideo.tweetUrl = mUrl
                            xVideos.add(xVideo)
                        }
                    }
                }
                // Runs whether or not the POST succeeded, so the caller receives either the parsed
                // videos or the list it passed in.
                mainPresenter.onVideosFetched(xVideos)
            } catch (e: IOException) {
                println(e.message)
                mainPresenter.onVideosFetched(xVideos)
            }
        }
    }

}
