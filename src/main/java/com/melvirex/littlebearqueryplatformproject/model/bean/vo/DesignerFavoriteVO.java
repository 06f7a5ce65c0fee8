/*
 * Subclass of DesignerFavorite that adds no fields or methods, only its own serialization id.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.DesignerFavorite;

public class DesignerFavoriteVO extends DesignerFavorite{
	
	private static final long serialVersionUID = -3776487906267916218L;

}
