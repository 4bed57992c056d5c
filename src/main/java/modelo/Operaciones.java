package modelo;

import java.util.ArrayList;

public class Operaciones
{
    /**
     * In-memory store shared by every static method; getEmpresa and listaEmpresas return copies of
     * entries.
     */
    private static ArrayList<Empresa> listaEmpresas = new ArrayList<Empresa>();
    private static boolean BDcargada = false;
    
    /**
     * Método que añade datos iniciales a la base de datos.
     */
    
    private static void cargarBD()
    {
        // Seeds the store once; every public method calls this first, so the seed record is
        // present before any lookup.
        if (!BDcargada)
        {
            Empresa empresa1 = new Empresa();
            empresa1.CIF = "12345678Z";
            empresa1.codigo = "1000";
            empresa1.razonSocial = "Empresa Manual S.A";
            
            listaEmpresas.add(empresa1);
            BDcargada = true;
        }
    }
    
    /**
     * Método que copia de una instancia origen para una destino los campos de empresa.
     * @param desde Instancia origen.
     * @param hasta Instancia destino.
     */
    
    private static void setValores(Empresa desde, Empresa hasta)
    {
        // Copies every field, so no instance handed to or returned by a caller is the one kept in
        // the list.
        hasta.CIF = desde.CIF;
        hasta.codigo = desde.codigo;
        hasta.razonSocial = desde.razonSocial;
        hasta.clase = desde.clase;
        hasta.anagrama = desde.anagrama;
        hasta.personaNombre = desde.personaNombre;
        hasta.personaApellido1 = desde.personaApellido1;
        hasta.personaApellido2 = desde.personaApellido2;
    }
    
    /**
     * Método que valida una empresa.
     * @param empresa Instancia con la información de la empresa.
     * @throws Exception Si el código es null.
     * @throws Exception Si el código tiene 0 caracteres.
     * @throws Exception Si el cif es null.
     * @throws Exception Si el cif tiene 0 caracteres.
     * @throws Exception Si la razón social es null.
     * @throws Exception Si la razón social tiene 0 caracteres.
     * @throws Exception Si el código no es numérico.
     * @throws Exception Si el código no está entre 1 y 3200.
     */
    
    private static void validarEmpresa(Empresa empresa) throws Exception
    {
        if (empresa.codigo == null)
        {
            throw new Exception("El código de empresa es un dato obligatorio");
        }
        
        if (empresa.codigo.length() == 0)
        {
            throw new Exception("El código de empresa es un dato obligatorio");
        }
        
        if (empresa.CIF == null)
        {
            throw new Exception("El CIF de la empresa es un dato obligatorio");
        }
        
        // CIF is trimmed and upper-cased in place on the caller's object, so the stored value and
        // later comparisons use the normalized form.
        empresa.CIF = empresa.CIF.trim();
        
        if (empresa.CIF.length() == 0)
        {
            throw new Exception("El CIF de la empresa es un dato obligatorio");
        }
        
        empresa.CIF = empresa.CIF.toUpperCase();
        
        if (empresa.razonSocial == null)
        {
            throw new Exception("La razón social de la empresa es un dato obligatorio");
        }
        
        // Unlike CIF, the company name is not trimmed, so a value of only spaces passes.
        if (empresa.razonSocial.length() == 0)
        {
            throw new Exception("La razón social de la empresa es un dato obligatorio");
        }
        
        int codigo;

        try
        {
            // parseInt accepts a leading sign and leading zeros, so "0010" is valid and stays
            // stored as the text "0010", distinct from "10".
            codigo = Integer.parseInt(empresa.codigo);
        }
        catch (Exception e)
        {
            throw new Exception("El código de empresa debe ser un valor numérico entre 1 y 3200");
        }
        
        // Range is inclusive: 1 and 3200 pass, 0 and 3201 fail.
        if (codigo < 1 || codigo > 3200)
        {
            throw new Exception("El código de empresa debe ser un valor numérico entre 1 y 3200");
        }
    }
    
    /**
     * Método que devuelve la información de una empresa por su cif.
     * @param CIF CIF de la empresa.
     * @return Instancia con la información de la empresa.
     */
    
    public static Empresa getEmpresa(String CIF)
    {
        /*
            Comprobamos que el valor del CIF no sea null, en caso de serlo volvemos
        */

        cargarBD();
        
        if (CIF == null)
        {
            return null;
        }
        
        /*
            Quitamos espacios al dato introducido, si tiene 0 caracteres volvemos
        */
                
        CIF = CIF.trim();
        
        if (CIF.length() == 0) // gestionar el caso de que el CIF no se informe
        {
            return null;
        }
        
        /*
            Comprobamos si el CIF está en la base de datos
        */
        
        CIF = CIF.toUpperCase();
        
        for (Empresa emp : listaEmpresas)
        {
            if (CIF.equals(emp.CIF))
            {
                // Returns a copy; changing it does not alter the store until updEmpresa is called.
                Empresa empresa = new Empresa();
                
                setValores(emp, empresa);
                
                return empresa;
            }
        }
        
        return null;
    }
    
    /**
     * Método que registra una empresa en la base de datos.
     * @param empresa Instancia con la información de la empresa.
     * @throws Exception Si el CIF existe previamente en la base de datos.
     * @throws Exception Si código existe previamente en la base de datos.
     */
    
    public static void newEmpresa(Empresa empresa) throws Exception
    {
        // verificar si el código existe previamente en la base de datos
        
        cargarBD();
        
        // Runs before validation; a null codigo on the argument matches no stored code and
        // reaches the validation message.
        for (Empresa emp : listaEmpresas)
        {
            if (emp.codigo.equals(empresa.codigo))
            {
                throw new Exception("La empresa con código " +
                        empresa.codigo + " ya está registrada en la base de datos");
            }
        }
        
        /*
            Validamos los datos de la empresa para verificar que están correctos
        */
        
        try 
        {
            validarEmpresa(empresa);
        }
        catch (Exception e)
        {
            // Rethrows only the message, as a plain Exception.
            throw new Exception(e.getMessage());
        }
        
        /*
            Verificamos si la empresa ya está registrada en la base de datos
        */
        
        for (Empresa emp : listaEmpresas)
        {
            // Compares against the CIF already normalized by validarEmpresa, so case and
            // surrounding spaces do not create duplicates.
            if (empresa.CIF.equals(emp.CIF))
            {
                throw new Exception("La empresa con CIF " +
                        empresa.CIF + " ya está registrada en la base de datos");
            }
        }
        
        /*
            Si los datos son correctos se registra la empresa en la base de datos
        */
        
        Empresa nuevaEmpresa = new Empresa();
        
        setValores(empresa, nuevaEmpresa);
        
        listaEmpresas.add(nuevaEmpresa);
    }
    
    /**
     * Método que actualiza los datos de una empresa en la base de datos.
     * @param empresa Instancia con la información de la empresa.
     * @throws Exception Si el código no existe previamente en la base de datos.
     * @throws Exception Si el CIF existe previamente en la base de datos con otro código.
     */
    
    public static void updEmpresa(Empresa empresa) throws Exception
    {
        /*
            Buscamos la empresa en la base de datos por el código
        */
        
        cargarBD();
        
        Empresa updEmpresa = null;
        
        /*
            Validamos los datos de la empresa para verificar que están correctos
        */
        
        try 
        {
            // Validation comes first here, so a null codigo gets the validation message before the
            // lookup.
            validarEmpresa(empresa);
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
        
        /*
            Verificamos si la empresa está registrada en la base de datos
        */
        
        for (Empresa emp : listaEmpresas)
        {
            // Codes are compared as text, so the record is found only with the exact same string.
            if (empresa.codigo.equals(emp.codigo))
            {
                updEmpresa = emp;
            }
        }
        
        if (updEmpresa == null)
        {
            throw new Exception("Error actualizando: la empresa con código " +
                    empresa.codigo + " no está registrada");
        }
        
        /*
            Verificamos si el CIF existe en otra empresa de la base de datos
        */
        
        for (Empresa emp : listaEmpresas)
        {
            if (empresa.CIF.equals(emp.CIF))
            {
                // The record's own CIF matches itself; only a match on a different code is a
                // conflict.
                if (!emp.codigo.equals(updEmpresa.codigo))
                {
                    throw new Exception("Error actualizando: la empresa con CIF " +
                            empresa.CIF + " ya está registrada en la base de datos");
                }
            }
        }
        
        /*
            Si los datos son correctos se actualizan los datos de la empresa en la base de datos
        */
        
        setValores(empresa, updEmpresa);
    }
    
    /**
     * Método que borra una empresa de la base de datos.
     * @param codigo Código de la empresa.
     * @throws Exception Si el código no existe previamente en la base de datos.
     */
    
    public static void delEmpresa(String codigo) throws Exception
    {
        /*
           Buscamos la empresa en la base de datos por el código
        */
        
        cargarBD();
        
        Empresa empresaABorrar = null;
        
        for (Empresa emp : listaEmpresas)
        {
            // Compares stored codes against the argument; a null argument finds nothing and ends
            // in the not-registered error.
            if (emp.codigo.equals(codigo))
            {
                empresaABorrar = emp;
            }
        }
        
        if (empresaABorrar == null)
        {
            throw new Exception("Error borrando: la empresa con código " +
                    codigo + " no está registrada en la base de datos");
        }
        
        listaEmpresas.remove(empresaABorrar);
    }
    
    /**
     * Método que devuelve las empresas de la base de datos.
     * @return ArrayList con el listado de empresas.
     */
    
    public static ArrayList<Empresa> listaEmpresas()
    {
        cargarBD();
        
        // Builds a new list of copies, so callers can modify the result without touching the
        // store.
        ArrayList<Empresa> listaEmp = new ArrayList<Empresa>();
        
        for (Empresa emp : listaEmpresas)
        {
                Empresa empresa = new Empresa();
                
                setValores(emp, empresa);
                
                listaEmp.add(empresa);
        }
        
        return listaEmp;
    }

}
