/*
 * Serializable base class shared by every model here.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

@Parcelable
public class EntityBase implements Serializable {

	private static final long serialVersionUID = 2082467721821460080L;

	/**
	 * Transient, so both Java serialization and Gson skip it by default.
	 */
	@Id
	public transient int id;
}
