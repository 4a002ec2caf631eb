package ralleza.content;

import java.io.InputStream;

/**
 * 基础功能接口，为各个上层应用程序提供基础功能。
 */
public interface IContentResource {
	
	/**
	 * 根据给定的数据库名称，如WorkFlow，返回相应的数据库连接字串
	 * @param datasource -数据库名称
	 * @return 数据库连接字串
	 */
	public String getRealPath(String datasource); 
	
	
	/**
	 * 如果不启用文档权限认证的话，就不用实现此接口了。
	 * 提供文档权限认证的编程接口
	 * @param sheetCode
	 * @param docType
	 * @param userID
	 * @return 如果"sync"返回同步锁定，如果是"readonly"，返回只读权限，如果是"full"则完全权限,如果是其它或者未被实现，返回null
	 */
	public String getDocAuthority(String sheetCode, String docType, String userID);
	
	
	/**
	 * 由用来证书流中获得对应的用户名称
	 * @param certificate
	 * @return
	 */
	public String getUserIdByCert(InputStream certificate);
	
}
