package ralleza.http;

/**
 * HTTP 请求方式：GET 或以 multipart/form-data 上传文件
 */
public enum HttpMethod {
	GET, UPLOAD
}
